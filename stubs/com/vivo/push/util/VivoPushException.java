// Stand-in for vivo's push SDK.
package com.vivo.push.util;

public class VivoPushException extends Exception {
}
