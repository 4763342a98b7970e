/*
 * Starts the app as a Capacitor bridge activity with inherited behavior unchanged.
 */
package com.solnenex.ingenio;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
