/*
 * An unchecked exception that carries only a message.
 */
package kotlinruntime

class StateException(message: String) : RuntimeException(message)
