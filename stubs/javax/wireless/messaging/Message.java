/*
 * Stand-in for JSR-120 (Wireless Messaging API) javax.wireless.messaging.Message, which MicroEmulator
 * 2.0.4 lacks. Only what the game uses; see org.microemu.cldc.sms.Connection.
 */
package javax.wireless.messaging;

public interface Message {
}
