/* Placeholder script tree.win.js auto-loaded by the example component configuration. */
