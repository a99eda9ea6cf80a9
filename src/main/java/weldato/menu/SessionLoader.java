/*
 * Last step of the play path. With the accompaniment and tempo factor chosen earlier, it lists
 * .container files and pushes a SegmentSession for the chosen one.
 */
package weldato.menu;

import java.io.File;

import weldato.SegmentSession;

import sge.io.SuffixFilter;

public class SessionLoader extends FileMenu {

    private File accomp;
    private float tempoFactor;

    public SessionLoader(File accomp, float tempoFactor) {
        this.tempoFactor = tempoFactor;
        this.accomp = accomp;
        setFilter(new SuffixFilter(".container"));
    }

    protected void fileChosen(File file) {
        SegmentSession session = new SegmentSession(file, accomp, tempoFactor);
        push(session);

    }
}
