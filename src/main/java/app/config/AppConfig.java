/*
 * Holds one global boxed Boolean switch, ENABLED, fixed to true.
 */
package app.config;

public class AppConfig {

    public static final Boolean ENABLED = true;
}
