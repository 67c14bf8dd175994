// Stand-in for the OPPO push SDK's alias/tag result (not served by any registry); the app only
// names the type.
package com.coloros.mcssdk.mode;

public class SubscribeResult {
}
