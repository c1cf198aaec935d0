// Stand-in for the JEI API IDrawable: only what the mod calls.
package mezz.jei.api.gui.drawable;

public interface IDrawable {
}
