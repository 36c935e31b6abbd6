// Stand-in for the Facebook Audience Network SDK's AdError (not rebuilt): why an ad failed.
package com.facebook.ads;

/**
 * Holds no error code or message, unlike the SDK's AdError.
 */
public class AdError {
}
