// Stand-in for Forge 1.20.1's PrefixGameTestTemplate.
package net.minecraftforge.gametest;

/**
 * Without a Retention this annotation is invisible to reflection, unlike Forge's, which is kept at
 * run time.
 */
public @interface PrefixGameTestTemplate {
    boolean value() default true;
}
