// Stand-in for the JEI API IJeiHelpers: only what the mod calls.
package mezz.jei.api.helpers;

public interface IJeiHelpers {
    IGuiHelper getGuiHelper();
}
