/*
 * SSLSocketFactory wrapper that forwards every socket creation to a delegate and then limits the
 * resulting SSL socket's enabled protocols to TLSv1.1 and TLSv1.2. All five createSocket overloads
 * follow the same path: delegate call, enableTls, null check, return. Cipher-suite queries pass
 * straight through, so only the protocol list differs from what the delegate alone would give.
 */
package app.network;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import kotlin.jvm.internal.Intrinsics;

public final class TlsSocketFactory extends SSLSocketFactory {
  /**
   * One shared array is handed to every socket; SSLSocket.setEnabledProtocols throws
   * IllegalArgumentException if the socket does not support a listed name.
   */
  public static final String[] tlsProtocols = new String[]{"TLSv1.1", "TLSv1.2"};
  /**
   * Supplies every real socket and cipher list; it is set only in the constructor.
   */
  public final SSLSocketFactory delegate;

  @Override public String[] getDefaultCipherSuites() {
    String[] suites = delegate.getDefaultCipherSuites();
    Intrinsics.checkNotNullExpressionValue(suites,"delegate.defaultCipherSuites");
    return suites;
  }

  @Override public String[] getSupportedCipherSuites() {
    String[] suites = delegate.getSupportedCipherSuites();
    Intrinsics.checkNotNullExpressionValue(suites,"delegate.supportedCipherSuites");
    return suites;
  }

  /**
   * Sockets that are not SSLSocket instances come back untouched; SSL ones get these two protocols
   * enabled and every other protocol disabled.
   */
  public final Socket enableTls(Socket socket) {
    if (socket instanceof SSLSocket) {
      ((SSLSocket) socket).setEnabledProtocols(tlsProtocols);
    }
    return socket;
  }

  /**
   * Layers TLS over the existing socket s; with autoClose true, closing the result also closes s.
   */
  @Override public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
    Intrinsics.checkParameterIsNotNull(s, "s");
    Intrinsics.checkParameterIsNotNull(host, "host");
    Socket socket = enableTls(delegate.createSocket(s, host, port, autoClose));
    Intrinsics.checkNotNullExpressionValue(socket,"delegate.createSocket(s, host, port, autoClose)");
    return socket;
  }

  @Override public Socket createSocket(String host, int port) throws IOException {
    Intrinsics.checkParameterIsNotNull(host, "host");
    Socket socket = enableTls(delegate.createSocket(host, port));
    Intrinsics.checkNotNullExpressionValue(socket,"delegate.createSocket(host, port)");
    return socket;
  }

  @Override public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
    Intrinsics.checkParameterIsNotNull(host, "host");
    Intrinsics.checkParameterIsNotNull(localHost, "localHost");
    Socket socket = enableTls(delegate.createSocket(host, port, localHost, localPort));
    // The string only labels the NullPointerException thrown if the delegate returns null.
    Intrinsics.checkNotNullExpressionValue(socket,"delegate.createSocket(ho…rt, localHost, localPort)");
    return socket;
  }

  @Override public Socket createSocket(InetAddress host, int port) throws IOException {
    Intrinsics.checkParameterIsNotNull(host, "host");
    Socket socket = enableTls(delegate.createSocket(host, port));
    Intrinsics.checkNotNullExpressionValue(socket,"delegate.createSocket(host, port)");
    return socket;
  }

  @Override public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
    Intrinsics.checkParameterIsNotNull(address, "address");
    Intrinsics.checkParameterIsNotNull(localAddress, "localAddress");
    Socket socket = enableTls(delegate.createSocket(address, port, localAddress, localPort));
    Intrinsics.checkNotNullExpressionValue(socket,"delegate.createSocket(ad… localAddress, localPort)");
    return socket;
  }

  /**
   * The delegate must be non-null and is stored as given.
   */
  public TlsSocketFactory(SSLSocketFactory delegate) {
    Intrinsics.checkParameterIsNotNull(delegate, "delegate");
    this.delegate = delegate;
  }
}
