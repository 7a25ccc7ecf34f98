// Stand-in for the Ximalaya OpenSDK (com.ximalaya.ting.android.opensdk): a player error.
package com.ximalaya.ting.android.opensdk.player.service;

public class XmPlayerException extends Exception {
}
