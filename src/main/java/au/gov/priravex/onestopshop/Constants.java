/*
 * Final class that declares no members and cannot be subclassed.
 */
package au.gov.priravex.onestopshop;

public final class Constants {
}
