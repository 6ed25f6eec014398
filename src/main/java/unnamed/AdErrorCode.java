/*
 * Enumerates five error codes with no fields or behaviour of their own.
 */
package unnamed;

public enum AdErrorCode  {

    SDK_NOT_INTIALIZED,
    EMPTY_UNIT_ID,
    NO_FILL,
    NO_INTERNET,
    VIEW_PREP_FAILED
}
