// Stand-in for the UC game SDK: an order, handed to pay events.
package cn.gundam.sdk.shell.open;

public class OrderInfo {
}
