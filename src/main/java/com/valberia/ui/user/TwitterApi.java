/*
 * A public class whose only member is an empty private nested class.
 */
package com.valberia.ui.user;

public class TwitterApi {
  private class TwitterAuthToken {
  }
}
