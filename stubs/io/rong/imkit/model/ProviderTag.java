/*
 * Stand-in for the chat SDK's message template annotation (io.rong, not served by any registry):
 * names the message content class a message provider shows. RongContext reads it when a template
 * is registered.
 */
package io.rong.imkit.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ProviderTag {

    Class<?> messageContent();

    boolean showPortrait() default true;
}
