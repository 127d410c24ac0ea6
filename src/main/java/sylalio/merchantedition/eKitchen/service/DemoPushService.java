/*
 * Runs the push SDK's PushService unchanged under this app's class.
 */
package sylalio.merchantedition.eKitchen.service;

import com.igexin.sdk.PushService;

public class DemoPushService extends PushService {
}
