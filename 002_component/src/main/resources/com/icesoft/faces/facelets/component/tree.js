/* Placeholder script tree.js auto-loaded by the example component configuration. */
