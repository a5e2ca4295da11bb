package pixels.pencilsketch.sketchphotomaker.common;

import androidx.fragment.app.Fragment;

import pixels.pencilsketch.sketchphotomaker.GlobalClass;

/**
 * Subclasses such as PicView_Sketch run this static block once, before their first instance.
 */
public abstract class BaseFragment_Sketch extends Fragment {
    // reads the application instance when the class is loaded
    static {
        GlobalClass globals = GlobalClass.instance;
    }
}
