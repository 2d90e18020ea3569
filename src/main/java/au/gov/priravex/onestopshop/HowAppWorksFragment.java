/*
 * Shows the five-page guide to how the app works as a full-screen dialog, with a page indicator, a
 * close icon and a get-started button that appears on the last page. onCreateView builds the
 * content, wires the two dismiss buttons and the page listener, and then loadPages fills the
 * pager. Both buttons call dismiss, so either close path runs onDismiss, which tells the attached
 * activity through HelpDismissListener. If the host activity does not implement that interface, no
 * callback is made.
 */
package au.gov.priravex.onestopshop;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.viewpagerindicator.CirclePageIndicator;

import java.util.Arrays;
import java.util.List;

/**
 * Dialog which displays the how to use page
 */
public class HowAppWorksFragment extends DialogFragment {

    /**
     * Null when the host activity does not implement HelpDismissListener; onDismiss checks for
     * this.
     */
    HelpDismissListener callback;
    List pages;
    Button getStartedButton;
    ImageView closeButton;
    FrameLayout getStartedLayout;
    ViewPager pager;
    CirclePageIndicator pageIndicator;
    /**
     * Read by PageChangeListener to find the index of the last page.
     */
    HowAppPagerAdapter pagerAdapter;

    public static HowAppWorksFragment newInstance() {
        return new HowAppWorksFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        // Window features must be requested before content is set, so this comes ahead of
        // setContentView below.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_how_app_works, container, false);
        closeButton = (ImageView) view.findViewById(R.id.how_app_close_btn);
        pager = (ViewPager) view.findViewById(R.id.how_app_view_pager);
        pageIndicator = (CirclePageIndicator) view.findViewById(R.id.how_app_pager_indicator);
        getStartedLayout = (FrameLayout) view.findViewById(R.id.how_app_get_started_layout);
        getStartedButton = (Button) view.findViewById(R.id.how_app_get_started_btn);
        getStartedButton.setOnClickListener(new GetStartedClickListener(this));
        closeButton.setOnClickListener(new CloseClickListener(this));
        // The page listener is set on the indicator, which loadPages binds to the pager.
        pageIndicator.setOnPageChangeListener(new PageChangeListener(this));
        // Must follow the view lookups, because it uses pager and pageIndicator.
        loadPages();
        // The dialog gets its content here directly, not through the view this method returns.
        dialog.setContentView(view);
        // Called after setContentView so the window is stretched to fill the screen in both
        // directions.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    void loadPages() {
        // Five fixed pages, so PageChangeListener treats index 4 as the last page.
        pages = Arrays.asList(
                new HowAppPage("Main menu", "Swipe left or right to explore. " +
                        "Tap to see services.", R.drawable.how_to_screenshot_1),
                new HowAppPage("Second menu", "Tap the menu symbol to view more " +
                        "items and information.", R.drawable.how_to_screenshot_2),
                new HowAppPage("My QGov", "Use a service a lot? " +
                        "Swipe right to add to My QGov, " +
                        "swipe left to remove.", R.drawable.how_to_screenshot_3),
                new HowAppPage("Map", "Find a service centre near you.", R.drawable.how_to_screenshot_4),
                new HowAppPage("Discover", "Our tips show updates on our services. Shake for tips.", R.drawable.how_to_screenshot_5)
        );
        pagerAdapter = new HowAppPagerAdapter(getActivity(), pages);
        pager.setAdapter(pagerAdapter);
        // The adapter is set first because the indicator reads it when it is bound to the pager.
        pageIndicator.setViewPager(pager);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that is not a HelpDismissListener only prints the stack trace here, leaving
            // callback null.
            callback = (HelpDismissListener) activity;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Reached from both the close icon and the get-started button, since each one dismisses
        // the dialog.
        super.onDismiss(dialog);
        if (callback != null) {
            callback.onHelpDismissed();
        }
    }

}
