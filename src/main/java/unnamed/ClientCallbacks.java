package unnamed;

public interface ClientCallbacks
{
}
