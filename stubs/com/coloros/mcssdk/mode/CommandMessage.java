// Stand-in for the OPPO push SDK's command message (not served by any registry); the app only
// names the type.
package com.coloros.mcssdk.mode;

public class CommandMessage {
}
