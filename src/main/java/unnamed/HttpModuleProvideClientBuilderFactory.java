package unnamed;

public final class HttpModuleProvideClientBuilderFactory
    implements Factory<HttpClient.Builder> {
  private final HttpModule module;

  @Override
  public HttpClient.Builder get() {
    return provideClientBuilder();
  }

  public HttpModuleProvideClientBuilderFactory(HttpModule module) {
    assert module != null;
    this.module = module;
  }

  public HttpClient.Builder provideClientBuilder() {
    HttpClient.Builder builder = module.newClientBuilder();
    if (builder == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return builder;
  }

  public static Factory<HttpClient.Builder> create(HttpModule module) {
    return new HttpModuleProvideClientBuilderFactory(module);
  }
}
