/*
 * After a song, offers to save its container, showing the score against the stored highscore, or
 * to continue without saving. Either choice then broadcasts a Pop.
 */
package weldato.menu;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import weldato.Result;
import weldato.core.SegmentContainer;

import sge.SerializableUtil;
import sge.menu.SelectionChosen;
import sge.session.Pop;

public class ResultSession extends StringMenu {

    private Result result;

    public ResultSession(Result result) {
        this.result = result;

        List<String> list = new ArrayList<String>();
        long score = result.getScore();
        long high = result.getContainer().getHighscore();

        // A score equal to the highscore is not a new highscore: score 500 against highscore 500
        // shows the plain save label.
        if (score > high) {
            list.add("Save new Highscore " + score + " (previously " + high + ")");
        } else {
            list.add("Save (scored " + score + ": highscore " + high + ")");
        }
        list.add("Continue without saving");

        setList(list);
    }

    public void received(SelectionChosen chosen, long now) {
        int selection = chosen.getSelection();

        if (selection == 0) {
            File file = result.getFile();
            SegmentContainer container = result.getContainer();

            long score = result.getScore();
            long high = container.getHighscore();

            // The highscore is only raised, never lowered, but the container is written back to
            // its file whenever Save is picked.
            if (score > high) {
                container.setHighscore(score);
            }

            SerializableUtil.store(container, file);
        }
        bufferedBroadcast(Pop.class, new Pop());
    }
}
