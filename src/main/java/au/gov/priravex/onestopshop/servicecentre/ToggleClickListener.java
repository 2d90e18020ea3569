/*
 * Shared click handler for the five category buttons. It flips the matching filter flag on the
 * activity and mirrors it in the button's selected state. It then pushes a mapClick event with the
 * button title and on/off status to the Tag Manager data layer, and reapplies marker visibility.
 */
package au.gov.priravex.onestopshop.servicecentre;

import android.text.TextUtils;
import android.view.View;

import au.gov.priravex.onestopshop.R;

import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;

class ToggleClickListener implements View.OnClickListener
{
    final FindServiceCentreActivity activity;

    ToggleClickListener(final FindServiceCentreActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // The cast assumes this listener is attached only to ServiceCentreToggleButton views; the
        // title becomes buttonName in the event.
        final String buttonName = ((ServiceCentreToggleButton) v).getTitleText().toString();

        DataLayer dataLayer = TagManager.getInstance(activity.getApplicationContext()).getDataLayer();

        String buttonStatus = "";

        // An id outside these cases leaves buttonStatus empty, so no event is pushed, but
        // visibility is still reapplied.
        switch (v.getId()) {
            case R.id.svc_centre_health_btn:
                activity.healthFilter = !activity.healthFilter;
                buttonStatus = activity.healthFilter ? "on" : "off";
                // Selecting the FrameLayout also selects its children, so their state drawables
                // can show the on state.
                v.setSelected(activity.healthFilter);
                break;

            case R.id.svc_centre_qgaps_btn:
                activity.qgapsFilter = !activity.qgapsFilter;
                buttonStatus = activity.qgapsFilter ? "on" : "off";
                v.setSelected(activity.qgapsFilter);
                break;

            case R.id.svc_centre_transport_btn:
                activity.transportFilter = !activity.transportFilter;
                buttonStatus = activity.transportFilter ? "on" : "off";
                v.setSelected(activity.transportFilter);
                break;

            case R.id.svc_centre_child_safety_btn:
                activity.childSafetyFilter = !activity.childSafetyFilter;
                buttonStatus = activity.childSafetyFilter ? "on" : "off";
                v.setSelected(activity.childSafetyFilter);
                break;

            case R.id.svc_centre_dept_justice_btn:
                activity.deptJusticeFilter = !activity.deptJusticeFilter;
                buttonStatus = activity.deptJusticeFilter ? "on" : "off";
                v.setSelected(activity.deptJusticeFilter);
                break;
        }

        if (!TextUtils.isEmpty(buttonStatus)) {
            dataLayer.push(DataLayer.mapOf("event", "mapClick",
                                       "buttonName", buttonName,
                                       "buttonStatus", buttonStatus));
        }

        // Runs after the flag change, so the markers match the new flags. For categories 1 and 3
        // to 6, this replaces any visibility a previous search set.
        activity.updateMarkerVisibility();
    }
}
