/*
 * Lists .riffs files. Choosing one reads its lines into a PlayableContainer, serializes that into
 * the container directory, and shows a success or failure message.
 */
package weldato.menu;

import java.io.File;

import weldato.core.SegmentContainer;
import weldato.segment.PlayableContainer;

import sge.SerializableUtil;
import sge.io.FileUtils;
import sge.io.SuffixFilter;
import sge.session.Session;

public class RiffMenu extends FileMenu {

    public RiffMenu() {
        setFilter(new SuffixFilter(".riffs"));
    }

    protected void fileChosen(File file) {
        Session session;
        try {
            String[] lines = FileUtils.getLines(file);

            // The song plays its patterns four times over.
            SegmentContainer container = new PlayableContainer(lines, 4);
            // Example: tune.riffs is stored as container/tune_MUTATING.container, so it does not
            // overwrite the ordered version of the same file.
            File store = new File("container/" + file.getName().replace(".riffs", "_MUTATING.container"));

            SerializableUtil.store(container, store);

            session = new MessageSession("Mutating song creation successful");
        } catch (Exception e) {
            // Any exception is printed and ends in the failure message; exec runs in both cases.
            e.printStackTrace();
            session = new MessageSession("Mutating song creation failed");
        }
        exec(session);

    }
}
