/*
 * Lists .jfugue files and turns the chosen one into MIDI. JFugue loads the pattern, a Player saves
 * it, and a message screen reports the outcome.
 */
package weldato.menu;

import java.io.File;

import org.jfugue.Pattern;
import org.jfugue.Player;

import sge.io.SuffixFilter;

public class AccompCreator extends FileMenu {

    public AccompCreator() {
        setFilter(new SuffixFilter(".jfugue"));
    }

    protected void fileChosen(File file) {

        try {
            Pattern p = Pattern.loadPattern(file);
            Player player = new Player();
            // For example, song.jfugue is written to midi/song.mid.
            player.saveMidi(p, new File("midi/" + file.getName().replace(".jfugue", ".mid")));

            exec(new MessageSession("MIDI accompaniment creation successful"));

        } catch (Exception e) {
            exec(new MessageSession("MIDI accompaniment creation failed"));
        }
    }

}
