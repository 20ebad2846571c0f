// Stand-in for the UC game SDK: a receiver of its events, through @Subscribe methods.
package cn.gundam.sdk.shell.even;

public abstract class SDKEventReceiver {
}
