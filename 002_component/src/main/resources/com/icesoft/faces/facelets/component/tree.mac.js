/* Placeholder script tree.mac.js auto-loaded by the example component configuration. */
