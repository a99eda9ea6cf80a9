/*
 * Immutable outcome of a finished segment session: the score, the SegmentContainer played and the
 * file it was restored from.
 */
package weldato;

import java.io.File;

import weldato.core.SegmentContainer;

public class Result {
	private final long score;
	private final SegmentContainer container;
	private final File file;
	public Result(long score, SegmentContainer container, File file) {
		this.score = score;
		this.container = container;
		this.file = file;
	}
	public long getScore() {
		return score;
	}
	public SegmentContainer getContainer() {
		return container;
	}
	public File getFile() {
		return file;
	}
}
