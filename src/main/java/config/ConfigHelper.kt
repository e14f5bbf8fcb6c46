package config

/** The share sheet's configuration helper that the network component hands it. */
class ConfigHelper
