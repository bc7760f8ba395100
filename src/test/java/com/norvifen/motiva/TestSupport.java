package com.norvifen.motiva;

import com.norvifen.motiva.database.DataManager;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import content.ContentServer;

import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

public final class TestSupport
{
  /** A fresh database: DataManager's instance is static and outlives a test in a sandbox. */
  public static void reset() throws Exception
  {
    Field field = DataManager.class.getDeclaredField("instance");
    field.setAccessible(true);
    field.set(null, null);
  }

  /** Starts the content stand-in on a free port with these posts and points ContentSync at it. */
  public static HttpServer serve(String... posts) throws Exception
  {
    Path data = Files.createTempFile("posts", ".tsv");
    Files.write(data, Arrays.asList(posts));
    return serve(data);
  }

  public static HttpServer serve(Path data) throws Exception
  {
    HttpServer server = ContentServer.start(0, data);
    System.setProperty("motiva.server", "http://127.0.0.1:" + server.getAddress().getPort());
    return server;
  }

  /** Points ContentSync at a port where nothing listens. */
  public static void serveNothing() throws Exception
  {
    try(ServerSocket socket = new ServerSocket(0))
    {
      System.setProperty("motiva.server", "http://127.0.0.1:" + socket.getLocalPort());
    }
  }

  /** Idles the main looper while background tasks and timers run, until done or ten seconds. */
  public static void idleUntil(BooleanSupplier done) throws InterruptedException
  {
    for(long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20))
    {
      idleMainLooper();
      if(done.getAsBoolean()) return;
    }
  }
}
