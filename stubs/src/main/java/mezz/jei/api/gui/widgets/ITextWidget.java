// Stand-in for the JEI API ITextWidget: only what the mod calls.
package mezz.jei.api.gui.widgets;

import mezz.jei.api.gui.placement.HorizontalAlignment;
import mezz.jei.api.gui.placement.IPlaceable;

public interface ITextWidget extends IPlaceable<ITextWidget> {
    ITextWidget setColor(int color);

    ITextWidget setShadow(boolean shadow);

    ITextWidget setTextAlignment(HorizontalAlignment horizontalAlignment);
}
