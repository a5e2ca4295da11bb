package pixels.pencilsketch.sketchphotomaker.activity;

import android.content.DialogInterface;

/**
 * Closes the dialog only and leaves the screen open.
 */
public final class Effectsapply_Activity_Sketch$DismissClickListener implements DialogInterface.OnClickListener {
   @Override
   public final void onClick(DialogInterface dialogInterface, int i) {
      dialogInterface.dismiss();
   }
}
