package com.mivorio.dev230353.app214341;

/**
 * A type for ConfigHolder's field; nothing sets or calls it.
 */
final class Logger {
}
