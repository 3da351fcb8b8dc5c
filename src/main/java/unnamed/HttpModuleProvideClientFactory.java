package unnamed;

public final class HttpModuleProvideClientFactory implements Factory<HttpClient> {
  private final HttpModule module;

  private final Provider<HttpClient.Builder> clientBuilderProvider;

  @Override
  public HttpClient get() {
    return provideClient();
  }

  public HttpModuleProvideClientFactory(
      HttpModule module, Provider<HttpClient.Builder> clientBuilderProvider) {
    assert module != null;
    this.module = module;
    assert clientBuilderProvider != null;
    this.clientBuilderProvider = clientBuilderProvider;
  }

  public HttpClient provideClient() {
    HttpClient client = module.createClient(clientBuilderProvider.get());
    if (client == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return client;
  }

  public static Factory<HttpClient> create(
      HttpModule module, Provider<HttpClient.Builder> clientBuilderProvider) {
    return new HttpModuleProvideClientFactory(module, clientBuilderProvider);
  }
}
