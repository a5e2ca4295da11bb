/*
 * Abstract activity base that publishes GlobalClass.instance as a shared static field and keeps a
 * reference to itself.
 */
package pixels.pencilsketch.sketchphotomaker.common;

import androidx.appcompat.app.AppCompatActivity;

import pixels.pencilsketch.sketchphotomaker.GlobalClass;

public abstract class BaseActivity
        extends AppCompatActivity {

    public static GlobalClass globals = GlobalClass.instance;

    public BaseActivity activityRef = this;
}
