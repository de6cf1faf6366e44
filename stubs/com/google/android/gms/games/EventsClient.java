// Stand-in for Google Play Games' events client: empty, the project only holds it.
package com.google.android.gms.games;

public class EventsClient {
}
