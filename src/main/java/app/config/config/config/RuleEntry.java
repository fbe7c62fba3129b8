package app.config.config.config;

/**
 * One entry of ParseSettings' rules.
 */
public class RuleEntry {
}
