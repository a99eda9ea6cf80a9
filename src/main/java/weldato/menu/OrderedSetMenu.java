/*
 * Lists .riffs files. Choosing one reads its lines into an OrderedSet, serializes that into the
 * container directory, and shows a success or failure message.
 */
package weldato.menu;

import java.io.File;

import weldato.core.SegmentContainer;
import weldato.segment.OrderedSet;

import sge.SerializableUtil;
import sge.io.FileUtils;
import sge.io.SuffixFilter;
import sge.session.Session;

public class OrderedSetMenu extends FileMenu {

    public OrderedSetMenu() {
        setFilter(new SuffixFilter(".riffs"));
    }

    protected void fileChosen(File file) {
        Session session;
        try {
            String[] lines = FileUtils.getLines(file);

            SegmentContainer container = new OrderedSet(lines);
            // Example: tune.riffs is stored as container/tune_ORDERED.container.
            File store = new File("container/" + file.getName().replace(".riffs", "_ORDERED.container"));

            SerializableUtil.store(container, store);

            session = new MessageSession("Ordered song creation successful");
        } catch (Exception e) {
            // Any exception while reading, building or storing is printed and ends in the failure
            // message; exec runs in both cases.
            e.printStackTrace();
            session = new MessageSession("Ordered song creation failed");
        }
        exec(session);

    }
}
