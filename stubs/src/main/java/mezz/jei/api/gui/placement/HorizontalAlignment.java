// Stand-in for the JEI API HorizontalAlignment: only what the mod calls.
package mezz.jei.api.gui.placement;

public enum HorizontalAlignment {
    LEFT, CENTER, RIGHT;
}
