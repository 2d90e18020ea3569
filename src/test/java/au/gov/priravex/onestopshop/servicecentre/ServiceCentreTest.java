/*
 * Checks two ServiceCentre rules without any activity or database. One is how a free-text phone
 * field becomes digit-only numbers. The other is which marker icon and colour each category id
 * gets.
 */
package au.gov.priravex.onestopshop.servicecentre;

import au.gov.priravex.onestopshop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ServiceCentreTest {

    @Test
    public void phoneNumbersAreSplitAtCommasAndStrippedOfWords() {
        ServiceCentre centre = new ServiceCentre();
        // The comma splits the field into two numbers, and everything but digits is dropped. For
        // example, "Office (07) 3007 4000" becomes "0730074000".
        centre.setPhone("Office (07) 3007 4000, After hours 1800 474 753");
        assertTrue(centre.hasPhone());
        assertArrayEquals(new String[] {"0730074000", "1800474753"}, centre.getPhoneNumbers());
        centre.setPhone("Enquiries 13 74 68");
        assertArrayEquals(new String[] {"137468"}, centre.getPhoneNumbers());
        // An empty field means no phone. getPhoneNumbers then returns null rather than an empty
        // array, so callers must check hasPhone first.
        centre.setPhone("");
        assertFalse(centre.hasPhone());
        assertNull(centre.getPhoneNumbers());
    }

    @Test
    public void eachCategoryHasItsMarkerAndColourWithPinkForOthers() {
        // Each row holds a category id, then its marker drawable, then its colour. Category 1 and
        // an unlisted id such as 9 both get pink.
        int[][] expected = {
            {1, R.drawable.service_marker_pink, R.color.default_pink},
            {2, R.drawable.service_marker_blue, R.color.default_light_blue},
            {3, R.drawable.service_marker_orange, R.color.default_orange},
            {4, R.drawable.service_marker_green, R.color.default_light_green},
            {5, R.drawable.service_marker_teal, R.color.child_safety_blue},
            {6, R.drawable.service_marker_purple, R.color.dept_justice_purple},
            {9, R.drawable.service_marker_pink, R.color.default_pink},
        };
        // One instance is reused, so setCategoryId alone must drive both getters.
        ServiceCentre centre = new ServiceCentre();
        for (int[] row : expected) {
            centre.setCategoryId(row[0]);
            assertEquals(row[1], centre.getMarkerIcon());
            assertEquals(row[2], centre.getColorRes());
        }
    }
}
