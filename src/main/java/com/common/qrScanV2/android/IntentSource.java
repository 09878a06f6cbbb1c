/*
 * Lists the possible sources of a scan request.
 */
package com.common.qrScanV2.android;

public enum IntentSource {
  NATIVE_APP_INTENT,
  PRODUCT_SEARCH_LINK,
  ZXING_LINK,
  NONE
}
