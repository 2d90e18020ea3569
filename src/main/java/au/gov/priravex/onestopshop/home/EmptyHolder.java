/*
 * Declares an empty package-private class with no fields or methods of its own.
 */
package au.gov.priravex.onestopshop.home;

 class EmptyHolder {
}
