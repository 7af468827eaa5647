/*
 * Registers the app's push messaging service by subclassing FCMMessagingService without overrides.
 */
package kr.co.fensaza.MobileLearningCenterForMstandard;

import kr.co.FensazaLib.GCM.FCMMessagingService;

public class FCMessagingService extends FCMMessagingService
{

}
