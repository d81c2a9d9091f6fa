package connection

import io.socket.client.Socket

/**
 * Holds the socket.io connection of the running match. Game sets and reads it inside
 * synchronized(SocketHolder).
 */
object SocketHolder {
    lateinit var mSocket: Socket
}
