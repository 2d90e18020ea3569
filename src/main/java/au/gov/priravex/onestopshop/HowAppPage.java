package au.gov.priravex.onestopshop;

/**
 * One page of the how-to-use pager: a title, a description and a screenshot drawable.
 */
public class HowAppPage {
    final String title;
    final String description;
    final int imageRes;

    public HowAppPage(String title, String description, int imageRes) {
        this.title = title;
        this.description = description;
        this.imageRes = imageRes;
    }
}
