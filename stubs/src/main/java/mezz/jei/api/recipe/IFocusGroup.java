// Stand-in for the JEI API IFocusGroup: only what the mod calls.
package mezz.jei.api.recipe;

public interface IFocusGroup {
}
