/*
 * Static helpers that load the Roboto Light and Roboto Black typefaces from the assets fonts
 * folder.
 */
package module.font;

import android.content.Context;
import android.graphics.Typeface;

public class App_font
{

    public static Typeface getRobot(Context context)
    {
        // Each call builds a new Typeface from the asset; nothing is cached.
        return Typeface.createFromAsset(context.getResources().getAssets(), "fonts/Roboto-Light.ttf");

    }

    public static Typeface getRobotBlack(Context context)
    {
        return Typeface.createFromAsset(context.getAssets(),"fonts/Roboto-Black.ttf");
    }





}
