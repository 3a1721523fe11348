package nordevo;

import engine.Font;

/** The program's fonts and shared flags, created by the start. */
public final class Palette {

	public static Palette instance;

	/** text of the loading screen */
	public Font font;

	/** list item text: plain, focused, checked */
	public Font normalFont;
	public Font focusedFont;
	public Font checkedFont;

	/** the separator between the fields of a date */
	public Font separatorFont;

	/** while set, date fields take no keys */
	public boolean editingDisabled;

	/** set when a repaint is asked for, cleared by the paint */
	public volatile boolean redrawPending;

	/** in mode 1, a list that is invalidated takes no more keys */
	public int mode;
}
