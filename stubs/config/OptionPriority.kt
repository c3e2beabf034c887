/* Stand-in for CameraX's Config.OptionPriority (not served). */
package config

enum class OptionPriority {
    ALWAYS_OVERRIDE,
    REQUIRED,
    OPTIONAL,
}
