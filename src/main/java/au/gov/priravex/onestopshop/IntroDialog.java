package au.gov.priravex.onestopshop;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

/**
 * One-time intro to the home screen's swipes. Its view is built in code; a tap anywhere on it
 * closes it.
 */
public class IntroDialog extends Dialog {

    public IntroDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        TextView view = new TextView(getContext());
        view.setText("Swipe left or right to explore the menu.\n"
                + "Swipe down on the arrow to search.\n\nTap to close.");
        view.setGravity(Gravity.CENTER);
        // 24dp of padding on every side.
        int padding = (int) (24 * getContext().getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setOnClickListener(new DialogDismissListener(this));
        setContentView(view);
    }
}
